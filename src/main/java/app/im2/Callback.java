/*
 * Declares one hook that receives a single untyped argument.
 */
package app.im2;

public interface Callback {
     void callback(Object arg);
}
