package app.device;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.com_2;
import app.device.coy;
import app.device.cpx;

/**
 * Function reference to ErrorLogger.error. It always returns the unit value so that it fits a
 * one-argument function.
 */
final class ErrorHandlerReference extends col implements cnh {
    @Override
    public final String getName() {
        return "error";
    }

    @Override
    public final cpx getOwner() {
        return coy.B(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "error(Ljava/lang/Throwable;)V";
    }

    ErrorHandlerReference(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        com_2.e(th, "p1");
        ((ErrorLogger) this.receiver).error(th);
        return ckj.bZA;
    }
}
