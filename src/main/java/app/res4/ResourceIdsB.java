/*
 * Copies two view ids from R.id into static fields of an abstract, uninstantiated class.
 */
package app.res4;

public abstract class ResourceIdsB {
    public static int picker = R.id.picker;

    public static int status = R.id.status;
}
