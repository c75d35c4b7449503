/*
 * Adapts ZXing's ResultPointCallback to a ResultHandler, forwarding each possible result point the
 * decoder reports to the handler's addResultPoint unchanged.
 */
package app.drawable.callback;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultCallbackAdapter implements ResultPointCallback {

    private final ResultHandler handler;

    public ResultCallbackAdapter(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint result) {
        handler.addResultPoint(result);
    }
}
