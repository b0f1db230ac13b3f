/*
 * Shared integer codes; ConditionScreenActivity returns SUCCESS_CODE as its result code.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg;

public interface Constants {
    int SUCCESS_CODE = 1;
    int CHOOSE_SCREEN = 1;
    int GOODLIST = 2;
}
