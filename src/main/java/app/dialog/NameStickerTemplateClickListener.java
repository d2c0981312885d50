/*
 * Binds the shared template-row click behavior to a NameStickerTemplateDialog and adds nothing of
 * its own.
 */
package app.dialog;

/**
 * 이름 스티커 템플릿 줄을 누르면 그 위치(tag)를 selectedIndex에 두고 창을 닫는다.
 */
public final class NameStickerTemplateClickListener extends TemplateClickListener {
    public NameStickerTemplateClickListener(NameStickerTemplateDialog dialog) {
        super(dialog);
    }
}
