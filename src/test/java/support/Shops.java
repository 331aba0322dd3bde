package support;

import android.app.Activity;
import android.widget.ListView;

import com.lorsavio.legwork.R;

/**
 * A salesman at a shop: signed in as the seeded 张三, the menu's 进入门店 pressed and a shop of the
 * list (ordered by name) entered where the device stands; the shop menu is what follows.
 */
public final class Shops {
    private Shops() {
    }

    /** The device stands there, as its locators report: "lat,lng" (GCJ-02) and the address. */
    public static void standAt(String latLng, String address) {
        System.setProperty("legwork.location", latLng);
        System.setProperty("legwork.location.address", address);
    }

    /** The device reports no position again. */
    public static void leave() {
        System.clearProperty("legwork.location");
        System.clearProperty("legwork.location.address");
    }

    /** Signs in as 13800000001; answers the menu screen. */
    public static Activity home(int port) {
        Started.signedIn(port, "13800000001", "Sales@2024");
        return Screens.next();
    }

    /** From the menu, enters the shop at that place of the shop list; answers the shop menu. */
    public static Activity enter(Activity home, int position) {
        Menus.press(home, "JRMD");
        list(Screens.next(), position).performItemClick(null, position, position);
        return Screens.next();
    }

    /** The shop list of that screen once it holds more than that many shops. */
    public static ListView list(Activity shops, int more) {
        // The list is added once the screen's own data refresh (on a thread of its own) is done.
        ListView[] list = new ListView[1];
        Screens.waitUntil("the shop list", () -> (list[0] = shops.findViewById(R.id.shop_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > more);
        return list[0];
    }
}
