package route;

/**
 * One row of a route's step list: the picture id telling the kind of step (walk, bus, subway,
 * start, end ...) and the step's text.
 */
public class RouteItem {
    private int picture_id;
    private String routeDetail;

    public RouteItem(int picture_id, String routeDetail) {
        this.picture_id = picture_id;
        this.routeDetail = routeDetail;
    }

    public int getPicture_id() {
        return picture_id;
    }

    public String getRouteDetail() {
        return routeDetail;
    }
}
