/*
 * Declares a field annotation for Saripaar form validation whose rule passes each annotated String
 * to the commons e-mail routine.
 */
package com.cylelin.android.gpstracker.utils;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule: the field must hold an e-mail address. Takes effect once registered with
 * Validator.registerAnnotation(EmailValidator.class).
 */
@ValidateUsing(EmailValidator.EmailRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EmailValidator {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "Invalid email";

    class EmailRule extends AnnotationRule<EmailValidator, String> {

        protected EmailRule(EmailValidator emailValidator) {
            super(emailValidator);
        }

        @Override
        public boolean isValid(String email) {
            // The routine is fully qualified because the simple name EmailValidator here means
            // this annotation. getInstance(false) builds a validator that rejects addresses on
            // local, non-public domains.
            return commons.validator.routines.EmailValidator.getInstance(false).isValid(email);
        }
    }
}
