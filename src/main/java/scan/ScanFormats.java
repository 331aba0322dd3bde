/*
 * Static groups of barcode formats for the scanner; DecodeThread merges the one-dimensional, QR
 * and Data Matrix groups as its default.
 */
package scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Java端的BarcodeFormat
 * 涉及到扫一扫UI以及二维码解析库的BarcodeFormat
 * google的zxing库
 */
public abstract class ScanFormats {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    public static final Vector ONE_D_FORMATS;
    public static final Vector QR_CODE_FORMATS;
    public static final Vector DATA_MATRIX_FORMATS;
    /**
     * Created in its declaration, so it already exists when the static block fills it.
     */
    public static final Vector PRODUCT_FORMATS = new Vector(5);


    static {
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
        // Sized for the 4 product formats plus the 4 added below, giving 8 one-dimensional formats
        // in all.
        ONE_D_FORMATS = new Vector(PRODUCT_FORMATS.size() + 4);
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);
        QR_CODE_FORMATS = new Vector(1);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
        DATA_MATRIX_FORMATS = new Vector(1);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
    }
}
