/*
 * Supplies French text for each message and field label that Strings declares, covering SDK,
 * payment and card input validation errors. Fixed messages are lazy properties: the text is built
 * on first read, and later reads on the same instance return that same String. Messages with
 * details are functions that splice their String arguments into a template on every call and cache
 * nothing. Locale.localizedStrings builds a new instance each time Fr is requested, and
 * LocalizationManager holds that instance as its active strings until updateLocale is called
 * again.
 */
package com.peldalio.shared.localization

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FrStrings : Strings {
    /**
     * by lazy uses the default synchronized mode, so concurrent first reads still end with one
     * cached value per instance.
     */
    override val card_access_token_missing_client: String by lazy {
        "Le jeton d'accès à la carte est manquant."
    }

    override val tokenize_card_info_mandatory_client: String by lazy {
        "L'information de la carte Tokenize est obligatoire. Veuillez utiliser la méthode set(tokenizeCardInfo:TokenizeCardInfo)."
    }

    override val apple_pay_not_compatible_client: String by lazy {
        "Cet appareil n'est pas compatible avec ApplePay."
    }

    override val apple_pay_authorization_unavailable_client: String by lazy {
        "Impossible de présenter l'autorisation ApplePay."
    }

    override val apple_pay_authorization_closed_client: String by lazy {
        "L'utilisateur a fermé l'autorisation ApplePay."
    }

    override val apple_pay_transaction_failed_client: String by lazy {
        "La transaction ApplePay a échoué."
    }

    override val swapping_time_environment_client: String by lazy {
        "Échange de temps et d'environnement"
    }

    override val peldalio_cancelled_client: String by lazy {
        "PeldaLio annulé"
    }

    override val error_processing_card_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre carte. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre carte."
    }

    override val error_processing_payout_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre paiement. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre paiement."
    }

    override val error_processing_payment_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre paiement. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre paiement."
    }

    /**
     * Both arguments arrive already formatted as text, so the caller decides how lengths are
     * listed; input_length_error("3", "16, 19") yields "La longueur du texte saisi (3) ne
     * correspond pas aux longueurs autorisées : 16, 19."
     */
    override fun input_length_error(textLength: String, validLengths: String): String {
        return "La longueur du texte saisi ($textLength) ne correspond pas aux longueurs autorisées : $validLengths."
    }

    /**
     * The range is inserted exactly as given, so any brackets or separators come from the caller;
     * input_range_error("13", "1-12") gives "La valeur de l'entrée (13) est en dehors de la plage
     * autorisée : 1-12."
     */
    override fun input_range_error(intValue: String, range: String): String {
        return "La valeur de l'entrée ($intValue) est en dehors de la plage autorisée : $range."
    }

    override val input_empty: String by lazy {
        "Le texte saisi est vide."
    }

    override val input_non_digit: String by lazy {
        "Le texte saisi contient des caractères non numériques."
    }

    override val input_luhn_fail: String by lazy {
        "Le texte saisi ne passe pas le contrôle Luhn."
    }

    override val input_non_numeric: String by lazy {
        "Le texte saisi contient des caractères non numériques."
    }

    override val input_non_alphabet: String by lazy {
        "Le texte saisi contient des caractères non alphabétiques."
    }

    /**
     * The field name starts the sentence with no article added, so passing the card_number label
     * gives "Numéro de carte est invalide".
     */
    override fun invalid_field(field: String): String {
        return "$field est invalide"
    }

    /**
     * These four labels, and card_holder_name further down, are bare noun phrases that fit as
     * arguments to invalid_field and missing_fields.
     */
    override val card_number: String by lazy {
        "Numéro de carte"
    }

    override val expiry_month: String by lazy {
        "Mois d'expiration"
    }

    override val expiry_year: String by lazy {
        "Année d'expiration"
    }

    override val cvv: String by lazy {
        "CVV"
    }

    /**
     * Takes one string that is already joined, so a caller listing several fields must join them
     * first; the verb stays singular "est" whatever the count.
     */
    override fun missing_fields(fields: String): String {
        return "$fields est requis"
    }

    override fun redundant_fields(fields: String): String {
        return "Redondant : $fields"
    }

    override fun validator_not_exist(type: String): String {
        return "Il n'existe pas de validateur pour le type : $type"
    }

    override val card_holder_name: String by lazy {
        "Nom du titulaire de la carte"
    }

    override val invalid_intent_type: String by lazy {
        "Type d'intention invalide, l'intention de carte n'est pas encore prise en charge."
    }

    /**
     * methodType is inserted unchanged mid-sentence, so unsupported_payment_intent_method("CARD")
     * yields "Le type de méthode CARD n'est pas pris en charge dans les intentions de paiement."
     */
    override fun unsupported_payment_intent_method(methodType: String): String {
        return "Le type de méthode $methodType n'est pas pris en charge dans les intentions de paiement."
    }

    override fun unsupported_payout_intent_method(methodType: String): String {
        return "Le type de méthode $methodType n'est pas pris en charge dans les intentions de paiement."
    }

    override fun unknown_type(type: String): String {
        return "Type inconnu : $type"
    }

    override val no_internet_connection: String by lazy {
        "Pas de connexion Internet disponible."
    }

    override val something_wrong: String by lazy {
        "Oups, quelque chose s'est mal passé. Veuillez réessayer plus tard."
    }

    override val payment_intent_data_null: String by lazy {
        "Les données de PaymentIntentData sont nulles"
    }

    override val expiration_date_past: String by lazy {
        "La date d'expiration est passée."
    }

    override val tokenizing_card_error: String by lazy {
        "Une erreur s'est produite lors de la tokenisation des données de la carte."
    }

    /**
     * These last four messages quote the property names publicApiKey and currency, and the
     * getMethods call, by name inside their text.
     */
    override val required_public_api_key_generate_token: String by lazy {
        "publicApiKey on PeldaLio instance is required to generate a token!"
    }

    override val get_methods_not_allowed_for_payout: String by lazy {
        "getMethods is not allowed for payout!"
    }

    override val required_public_api_key_get_methods: String by lazy {
        "publicApiKey on PeldaLio instance is required to get methods!"
    }

    override val required_currency_get_methods: String by lazy {
        "currency on PeldaLio instance is required to get methods!"
    }
}
