/*
 * Prints a sales-order receipt through PrintContent. It starts with a centred title, then the
 * store, order time, order number, user and phone. The order lines follow, split into regular
 * products, gifts and awards, each group printed as a name/quantity/subtotal table. Four totals
 * and the print time close it. Callers fill the fields through the setters and then call print,
 * which reads them at that moment; print calls the printProducts helper once for each non-empty
 * group.
 */
package com.lorsavio.legwork.project.kwjy.printer;

import android.text.TextUtils;

import com.lorsavio.bluetoothprinter.support.IBluetoothPrinter;
import com.lorsavio.legwork.domain.KwjyOrderItemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import printer.PrintContent;

import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

public class OrderInfoPrinter implements IBluetoothPrinter {
    private static final long serialVersionUID = 8841568197656106292L;
    private String empName;
    private String empMobile;
    private String storeName;
    private String orderTime;
    private String orderNo;
    private List<KwjyOrderItemInfo> products;

    @Override
    public void print(PrintContent mPrint) throws IOException {
        mPrint.putColumnWeight(0, 2.0f);

        mPrint.printAlignment(1);
        mPrint.printlnText("销售订单");
        mPrint.printLine();
        mPrint.printAlignment(0);
        mPrint.printlnText("门店名称:" + storeName);
        mPrint.printlnText("订单时间:" + orderTime);
        mPrint.printlnText("订单编号:" + orderNo);
        // A null name or phone is replaced by "xxx" and written back into the field, so the
        // placeholder remains for later prints until the setter is called again.
        empName = empName == null ? "xxx" : empName;
        mPrint.printlnText("下单用户:" + empName);
        empMobile = empMobile == null ? "xxx" : empMobile;
        mPrint.printlnText("联系电话:" + empMobile);
        mPrint.printDashLine();

        // With a null or empty product list the tables and totals are skipped, so the header is
        // followed directly by a second dash line.
        if (products != null && !products.isEmpty()) {
            // Group totals are not summed from the items. A row with an empty product name is
            // taken as its group's total row; its total string is stored here and the row is not
            // listed. If a group has several such rows the last one wins, and with none the total
            // stays "0".
            String itemPriceAll = "0";
            String awardPriceAll = "0";
            String giftPriceAll = "0";

            List<KwjyOrderItemInfo> itemProducts = new ArrayList<>();
            List<KwjyOrderItemInfo> giftProducts = new ArrayList<>();
            List<KwjyOrderItemInfo> awardProducts = new ArrayList<>();
            for (KwjyOrderItemInfo product : products) {
                int giftType = product.getGift_type();
                String productName = product.getProduct_name();
                // gift_type 0 goes to products, 1 or 2 to gifts, and every other value, negatives
                // included, to awards.
                if (giftType == 0) {
                    if (TextUtils.isEmpty(productName)) {
                        itemPriceAll = product.getTotal();
                        continue;
                    }
                    itemProducts.add(product);
                } else if (giftType == 1 || giftType == 2) {
                    if (TextUtils.isEmpty(productName)) {
                        giftPriceAll = product.getTotal();
                        continue;
                    }
                    giftProducts.add(product);
                } else {
                    if (TextUtils.isEmpty(productName)) {
                        awardPriceAll = product.getTotal();
                        continue;
                    }
                    awardProducts.add(product);
                }
            }
            if (!itemProducts.isEmpty()) {
                mPrint.printAlignment(1);
                mPrint.printlnText("产品信息");
                mPrint.printAlignment(0);
                printProducts(mPrint, itemProducts);
            }
            if (!giftProducts.isEmpty()) {
                mPrint.printAlignment(1);
                mPrint.printlnText("赠品信息");
                mPrint.printAlignment(0);
                printProducts(mPrint, giftProducts);
            }
            if (!awardProducts.isEmpty()) {
                mPrint.printAlignment(1);
                mPrint.printlnText("奖励品信息");
                mPrint.printAlignment(0);
                printProducts(mPrint, awardProducts);
            }
            mPrint.printDashLine();

            itemPriceAll = StringUtils.decimalFormat(itemPriceAll, 2);
            giftPriceAll = StringUtils.decimalFormat(giftPriceAll, 2);
            awardPriceAll = StringUtils.decimalFormat(awardPriceAll, 2);
            // The grand total adds the three already formatted strings parsed back to numbers, so
            // it sums exactly the figures printed above it.
            String amountAll = StringUtils.decimalFormat(NumberUtils.parseDouble(itemPriceAll) + NumberUtils.parseDouble(giftPriceAll) + NumberUtils.parseDouble(awardPriceAll), 2);
            mPrint.printlnTwoColumn("产品总计", "￥" + itemPriceAll);
            mPrint.printlnTwoColumn("赠品总计", "￥" + giftPriceAll);
            mPrint.printlnTwoColumn("奖励品总计", "￥" + awardPriceAll);
            mPrint.printlnTwoColumn("合计", "￥" + amountAll);
        }
        mPrint.printDashLine();
        mPrint.printAlignment(1);
        mPrint.printlnText("打印时间:" + DateUtils.getSysTime());
        mPrint.printAlignment(0);

        // Five blank lines, an asterisk rule and two more blank lines end every receipt, whether
        // or not it listed products.
        mPrint.printLine(5); // 空5行
        mPrint.printAsteriskLine();
        mPrint.printLine();
        mPrint.printLine();
    }

    /**
     * Prints a header row and then one row per item. The quantity is built from the big and small
     * counts. A case count that is empty or "0" gives only bottles, e.g. "0" and "6" give "6瓶".
     * Case "2" with an empty or "0" bottle count gives "2箱", and "2" with "6" gives "2箱6瓶".
     */
    private void printProducts(PrintContent mPrint, List<KwjyOrderItemInfo> products) throws IOException {
        mPrint.printByColumns("名称", "数量", "小计");
        for (KwjyOrderItemInfo product : products) {
            String productName = product.getProduct_name();
            String caseCount = product.getBig_quantity();
            String bottleCount = product.getSmall_quantity();

            String countStr = "";
            if (TextUtils.isEmpty(caseCount) || "0".equals(caseCount)) {
                countStr += bottleCount + "瓶";
            } else {
                if (TextUtils.isEmpty(bottleCount) || "0".equals(bottleCount)) {
                    countStr += caseCount + "箱";
                } else {
                    countStr += caseCount + "箱" + bottleCount + "瓶";
                }
            }

            String total = StringUtils.decimalFormat(product.getTotal(), 2);
            mPrint.printByColumns(productName, countStr, "￥" + total);
        }
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so whatever the list holds when print
     * runs is what gets printed.
     */
    public void setProducts(List<KwjyOrderItemInfo> products) {
        this.products = products;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
