// Stand-in for the AWS Mobile SDK Lambda invoker (com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction,
// aws-android-sdk-lambda is not served): marks an interface method as a call of the named Lambda function.
package com.amazonaws.mobileconnectors.lambdainvoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LambdaFunction {
    String functionName() default "";
}
