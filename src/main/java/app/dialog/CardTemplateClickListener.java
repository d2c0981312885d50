/*
 * Binds the shared template-row click behavior to a CardTemplateDialog and adds nothing of its
 * own.
 */
package app.dialog;

/**
 * 투명 포토카드 템플릿 줄을 누르면 그 위치(tag)를 selectedIndex에 두고 창을 닫는다.
 */
public final class CardTemplateClickListener extends TemplateClickListener {
    public CardTemplateClickListener(CardTemplateDialog dialog) {
        super(dialog);
    }
}
