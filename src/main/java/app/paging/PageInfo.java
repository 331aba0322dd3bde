/*
 * Holds a page index and a page size as plain mutable values, set through either constructor or
 * the setters, with no range checks. The no-argument constructor leaves both at zero.
 */
package app.paging;

public class PageInfo {
    private int pageIndex;//当前页
    private int pageSize;

    public PageInfo() {}

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public PageInfo(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
