/*
 * Binds shop entries into rows through the library's BaseHelperAdapter, which supplies each row
 * helper and item. convert casts the item to ShopInfo and bindShop writes the shop's name. Every
 * row gets the same DimenIds.shopIcon, whatever the shop.
 */
package adapter2;

import android.content.Context;

import app.resid.DimenIds;
import app.resid.DrawableIds;

import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.ShopInfo;

import java.util.List;

public class ShopListAdapter extends BaseHelperAdapter {
    public ShopListAdapter(Context context, int layout, List<ShopInfo> data)
    {
        super(context, layout, data);
    }
    
    @Override
    protected void convert(final BaseAdapterHelper helper, Object item) 
    {
        bindShop(helper, (ShopInfo)item);
    }
    
    protected void bindShop(BaseAdapterHelper helper, final ShopInfo info) {
        helper.setText(DrawableIds.shopName, info.getName());
        helper.setImageResource(DrawableIds.shopImage, DimenIds.shopIcon);

    }
}
