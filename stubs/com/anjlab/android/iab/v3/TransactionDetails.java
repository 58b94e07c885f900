// Stand-in for the billing library's purchase record: there is no store here, so it carries
// nothing; the project's code only passes it through its callback.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
