/*
 * Immutable holder for the object a popup reports its result to.
 */
package app.popup;

/**
 * 팝업이 결과를 돌려줄 곳(target).
 */
public final class PopupCallback {
    public final Object target;

    public PopupCallback(Object target) {
        this.target = target;
    }
}
