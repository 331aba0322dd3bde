/*
 * Plain data holder for one check entry: a name, code, type, whether it is required and whether it
 * has been visited.
 */
package app.model;

public class CheckItem {
    private String type;//类型
    /**
     * visited starts false and changes only through setVisited.
     */
    private boolean visited = false;//是否已访问
    private String name;//名称
    private String code;//代码
    private boolean must;//是否必须
    public CheckItem() {
        super();
    }
    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }
    public boolean isMust() {
        return must;
    }
    public boolean isVisited() {
        return visited;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setMust(boolean must) {
        this.must = must;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setVisited(boolean visited) {
        this.visited = visited;
    }
    /**
     * This constructor leaves type null and visited false; set them through their setters.
     */
    public CheckItem(String name, String code, boolean must) {
        super();
        this.name = name;
        this.code = code;
        this.must = must;
    }
}
