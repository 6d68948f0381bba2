/*
 * Dagger factory whose shared singleton returns a new, empty Token from every get call.
 */
package app.device;

import dagger.internal.Factory;

public final class TokenFactory implements Factory<Token> {

    private static final TokenFactory INSTANCE = new TokenFactory();

    public static TokenFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Token get() {
        return new Token();
    }
}
