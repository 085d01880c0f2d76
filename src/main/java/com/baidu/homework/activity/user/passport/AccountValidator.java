package com.baidu.homework.activity.user.passport;

/** The account of the password screens is a mainland mobile number: 11 digits starting with 1. */
final class AccountValidator {
    private AccountValidator() {
    }

    static boolean isValidAccount(String account) {
        return account != null && account.matches("1\\d{10}");
    }
}
