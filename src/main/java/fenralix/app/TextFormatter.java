/*
 * Helpers that append text or a number and a suffix to a caller's StringBuilder, then show the
 * result on a TextView or return it. The builder is changed in place, so reusing it keeps adding
 * to its earlier content.
 */
package fenralix.app;

import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 글자 조각을 이어 붙여 TextView에 보여 주는 도움 함수.
 */
public final class TextFormatter {
    /**
     * Private so the class cannot be instantiated.
     */
    private TextFormatter() {
    }

    /** builder 뒤에 text와 suffix를 붙여 view에 보여 준다. */
    public static void appendAndSetText(StringBuilder builder, String text, String suffix, TextView view) {
        builder.append(text);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /** builder 뒤에 number와 suffix를 붙여 view에 보여 준다. */
    public static void appendIntAndSetText(StringBuilder builder, int number, String suffix, TextView view) {
        // For example, a builder holding "총 " with number 3 and suffix "장" shows "총 3장".
        builder.append(number);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /** builder 뒤에 format으로 쓴 value와 suffix를 붙인 글을 돌려준다. */
    public static String appendFormatted(DecimalFormat format, long value, StringBuilder builder, String suffix) {
        // Unlike the other two, this one only returns the text and touches no view.
        return builder.append(format.format(value)).append(suffix).toString();
    }
}
