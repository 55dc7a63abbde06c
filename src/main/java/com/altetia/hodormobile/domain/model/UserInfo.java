/*
 * Holds a subscription code, an int expiry value and an enabled flag, all fixed at construction.
 */
package com.altetia.hodormobile.domain.model;

public class UserInfo {
    @SubscribeType
    int subScribeType;
    int exprieDate;

    public int getExprieDate() {
        return exprieDate;
    }

    public int getSubScribeType() {
        return subScribeType;
    }

    public boolean isEnable() {
        return enable;
    }

    boolean enable;

    /**
     * Annotation type whose int constants name the subscription codes.
     */
    public @interface SubscribeType {
        int NONE = 0;
        int MONTHLY = 1;
        int YEARLY = 2;

    }

    public UserInfo(int subscribeType, int exprieDate, boolean enable) {
        // Codes other than 0, 1 or 2 match no case and leave the field at its default 0, so 5
        // reads as NONE.
        switch (subscribeType) {
            case 0:
                subScribeType = SubscribeType.NONE;
                break;
            case 1:
                subScribeType = SubscribeType.MONTHLY;
                break;
            case 2:
                subScribeType = SubscribeType.YEARLY;
                break;
        }
        this.exprieDate = exprieDate;
        this.enable = enable;
    }

}
