/*
 * Interface supplying an array of boxed Integer ids through getIds.
 */
package app.api;

public interface IdProvider {
    Integer[] getIds();
}
