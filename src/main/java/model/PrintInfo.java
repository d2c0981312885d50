/*
 * Serializable order with its items and order-wide options, passed between screens through an
 * intent extra; the fixed serialVersionUID keeps that form stable while the fields stay
 * compatible.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 인화 주문 하나. 세 주문 흐름이 같은 클래스를 쓰며, 고급/꼼꼼 흐름은 extra "PRINT_INFO" 로 넘긴다.
 */
public class PrintInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 주문 저장소의 번호 (저장 전 0). */
    public long id;
    /** 주문 흐름 (0 일반, 1 고급, 2 꼼꼼). */
    public int flow;
    public ArrayList<PrintItem> items = new ArrayList<>();
    /** 얼굴 검사 선택 창에 한 번 답했음. */
    public boolean choiceAnswered;
    /** 전체 적용 옵션 (-1 / 0 이하 = 고르지 않음). */
    public int printType = -1;
    public int copies = -1;
    public int paperType = -1;
    public int correction = -1;
    public int sizeIndex = -1;
    public int border = -1;
}
