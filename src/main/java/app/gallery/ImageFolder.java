/*
 * Holds one image folder's path, how many files it contains and the path of the image used as its
 * thumbnail. GalleryAdapter builds each row's label from the path and count, and loads the
 * thumbnail from the first image path.
 */
package app.gallery;

public class ImageFolder {
    private int fileCount;
    private String firstImagePath;
    //文件夹名称
    private String pathName;

    public ImageFolder(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    @Override
    public String toString() {
        return "SelectImgGVItem{pathName='" + pathName + '\'' + ", fileCount=" + fileCount + ", firstImagePath='" + firstImagePath + '\'' + '}';
    }
}
