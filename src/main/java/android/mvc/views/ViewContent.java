/*
 * Empty marker type that activities and fragments implement for controller binding.
 */
package android.mvc.views;

public interface ViewContent {
}
