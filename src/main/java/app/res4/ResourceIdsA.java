/*
 * Copies six view ids from the generated R.id class into static fields; being abstract, the class
 * is never instantiated.
 */
package app.res4;

public abstract class ResourceIdsA {
    public static int imgLine = R.id.img_line;

    public static int itemWill = R.id.item_will;

    public static int tabLayout = R.id.tabLayout;

    public static int ll1 = R.id.ll_1;

    public static int tvItemTxtitemUriinfo = R.id.tv_item_txtitem_uriinfo;

    public static int vp2 = R.id.vp_2;
}
