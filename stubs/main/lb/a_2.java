/*
 * Stand-in under the name that platform.showEvaluate uses for the Play Store's review error: the
 * real ReviewException's error code, given by d().
 */
package lb;

public class a_2 extends Exception {
    private final int errorCode;

    public a_2(int errorCode) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }

    public int d() {
        return errorCode;
    }
}
