/*
 * Named feature versions the SMS retriever service reports. FEATURES lists four entries; two are
 * built with VALUE, which is 2.
 */
package smsretriever;

import features.Feature;

public abstract class SmsRetrieverFeatures {
    public static final Feature SMS_RETRIEVE_FEATURE;
    public static final Feature[] FEATURES;
    public static final Feature USER_CONSENT_FEATURE;
    
    static final long VALUE = 2;

    static {
        SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1);
        USER_CONSENT_FEATURE = new Feature("user_consent", 3);
        // This array is built after the two constants are assigned, so it holds those instances,
        // not nulls.
        FEATURES = new Feature[] {
            new Feature("sms_code_autofill", VALUE), new Feature("sms_code_browser", VALUE),
            SmsRetrieverFeatures.SMS_RETRIEVE_FEATURE, SmsRetrieverFeatures.USER_CONSENT_FEATURE,
        };
    }
}
