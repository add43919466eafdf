/*
 * Supplies the Arabic text for the Strings interface. It covers fixed messages for Apple Pay,
 * card, payment, payout and input-validation errors, and functions that build messages from caller
 * values. Each fixed message is a property delegated to LazyFactory.create, wrapping a lambda that
 * returns the literal. Each parameterized message is a plain function that interpolates its
 * arguments on every call.
 */
package com.peldalio.shared.localization

import delegates.LazyFactory

/**
 * Implements each Strings member with Arabic wording. The messages about getMethods, currency and
 * publicApiKey on the PeldaLio instance keep English text, and brand or type names such as
 * ApplePay and PaymentIntentData stay untranslated inside Arabic sentences.
 */
class ArStrings : Strings {
    /**
     * Every val here is delegated to the object that LazyFactory.create returns for its lambda,
     * and each lambda only returns a constant literal.
     */
    override val apple_pay_authorization_closed_client: String by LazyFactory.create { "المستخدم أغلق تفويض ApplePay." }
    override val apple_pay_authorization_unavailable_client: String by LazyFactory.create { "لا يمكن تقديم تفويض ApplePay." }
    override val apple_pay_not_compatible_client: String by LazyFactory.create { "هذا الجهاز غير متوافق مع ApplePay." }
    override val apple_pay_transaction_failed_client: String by LazyFactory.create { "فشلت عملية ApplePay." }
    override val card_access_token_missing_client: String by LazyFactory.create { "رمز وصول البطاقة مفقود." }
    override val card_holder_name: String by LazyFactory.create { "اسم حامل البطاقة" }
    override val card_number: String by LazyFactory.create { "رقم البطاقة" }
    override val cvv: String by LazyFactory.create { "رمز CVV" }
    override val error_processing_card_client: String by LazyFactory.create { "عذراً، حدث خطأ أثناء معالجة بطاقتك. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة بطاقتك." }
    override val error_processing_payment_client: String by LazyFactory.create { "عذراً، حدث خطأ أثناء معالجة الدفعة. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة الدفعة." }
    override val error_processing_payout_client: String by LazyFactory.create { "عذراً، حدث خطأ أثناء معالجة دفعتك. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة دفعتك." }
    override val expiration_date_past: String by LazyFactory.create { "تاريخ الانتهاء في الماضي." }
    override val expiry_month: String by LazyFactory.create { "شهر الانتهاء" }
    override val expiry_year: String by LazyFactory.create { "سنة الانتهاء" }
    override val get_methods_not_allowed_for_payout: String by LazyFactory.create { "getMethods is not allowed for payout!" }
    override val input_empty: String by LazyFactory.create { "النص المدخل فارغ." }
    override val input_luhn_fail: String by LazyFactory.create { "النص المدخل لا يجتاز اختبار لون." }
    override val input_non_alphabet: String by LazyFactory.create { "النص المدخل يحتوي على أحرف غير أبجدية." }
    override val input_non_digit: String by LazyFactory.create { "النص المدخل يحتوي على أحرف غير رقمية." }
    override val input_non_numeric: String by LazyFactory.create { "النص المدخل يحتوي على أحرف غير عددية." }
    override val invalid_intent_type: String by LazyFactory.create { "نوع النية غير صالح، نية البطاقة غير مدعومة بعد." }
    override val peldalio_cancelled_client: String by LazyFactory.create { "تم إلغاء PeldaLio" }
    override val no_internet_connection: String by LazyFactory.create { "لا يوجد اتصال بالإنترنت." }
    override val payment_intent_data_null: String by LazyFactory.create { "بيانات PaymentIntentData فارغة" }
    override val required_currency_get_methods: String by LazyFactory.create { "currency on PeldaLio instance is required to get methods!" }
    override val required_public_api_key_generate_token: String by LazyFactory.create { "publicApiKey on PeldaLio instance is required to generate a token!" }
    override val required_public_api_key_get_methods: String by LazyFactory.create { "publicApiKey on PeldaLio instance is required to get methods!" }
    override val something_wrong: String by LazyFactory.create { "عذرًا، حدث خطأ ما. يرجى المحاولة لاحقًا." }
    override val swapping_time_environment_client: String by LazyFactory.create { "تغيير الوقت والبيئة" }
    override val tokenize_card_info_mandatory_client: String by LazyFactory.create { "معلومات بطاقة التوكين ضرورية. يرجى استخدام الطريقة set(tokenizeCardInfo:TokenizeCardInfo)." }
    override val tokenizing_card_error: String by LazyFactory.create { "حدث خطأ أثناء ترميز بيانات البطاقة." }
    /**
     * Both arguments are Strings inserted verbatim, so the caller formats the numbers and joins
     * the allowed lengths. For example, textLength "15" with validLengths "16, 19" puts (15) in
     * the parentheses and ends the message with ": 16, 19.".
     */
    override fun input_length_error(textLength: String, validLengths: String) = "طول النص المدخل ($textLength) لا يتطابق مع الأطوال المسموح بها: $validLengths."
    /**
     * The range is passed in already formatted, so its notation is whatever the caller chose. For
     * example, intValue "13" with range "1-12" shows (13) and ends with ": 1-12.".
     */
    override fun input_range_error(intValue: String, range: String) = "قيمة الإدخال ($intValue) خارج النطاق المسموح: $range."
    /**
     * The field name comes first and is not translated, so the caller's label appears exactly as
     * passed.
     */
    override fun invalid_field(field: String) = "$field غير صالح"
    /**
     * fields is a single pre-joined string, so separating several names is the caller's job; the
     * same holds for redundant_fields.
     */
    override fun missing_fields(fields: String) = "$fields مطلوب"
    override fun redundant_fields(fields: String) = "مكرر: $fields"
    override fun unknown_type(type: String) = "نوع مجهول: $type"
    /**
     * methodType is placed mid-sentence unchanged, so a value such as "card" appears in Latin
     * letters inside the Arabic text.
     */
    override fun unsupported_payment_intent_method(methodType: String) = "نوع الطريقة $methodType غير مدعوم في نوايا الدفع."
    override fun unsupported_payout_intent_method(methodType: String) = "نوع الطريقة $methodType غير مدعوم في نوايا الدفع النقدي."
    override fun validator_not_exist(type: String) = "لا يوجد مدقق للنوع: $type"
}
