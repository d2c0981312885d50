/*
 * Hooks the shared row handler, which stores the tapped position and closes, onto the photo card
 * template picker.
 */
package app.dialog;

/**
 * 포토카드 템플릿 줄을 누르면 그 위치(tag)를 selectedIndex에 두고 창을 닫는다.
 */
public final class PhotoCardTemplateClickListener extends TemplateClickListener {
    public PhotoCardTemplateClickListener(PhotoCardTemplateDialog dialog) {
        super(dialog);
    }
}
