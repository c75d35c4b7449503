// Stand-in for the AWS Mobile SDK Lambda invoker (LambdaFunctionException): the function itself failed.
package com.amazonaws.mobileconnectors.lambdainvoker;

public class LambdaFunctionException extends RuntimeException {
    private final String details;

    public LambdaFunctionException(String message, String details) {
        super(message);
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
