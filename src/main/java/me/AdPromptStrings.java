/*
 * Holds the texts shown in the ad and update prompts as public static fields that other code reads
 * directly. localizeStrings gets the device's default language from currentLanguage, resets every
 * field to English and then overwrites them with that language's translation. Languages without a
 * case keep English. Until localizeStrings runs, the fields hold the English initializers. Callers
 * see localized text only after it has been called, and a later call after a locale change
 * replaces the earlier set.
 */
package me;

import android.app.Activity;

import java.util.Locale;

//广告字符串的多语言提示文本
public abstract class AdPromptStrings {

    /* ---------------- 可配置文本 ---------------- */
    public static String helpTitle        = "Help Us";
    /**
     * These initial values repeat the English texts that localizeStrings resets to. If an English
     * text is changed in one place but not the other, the field reads differently before and after
     * the first localizeStrings call.
     */
    public static String closeAdsText     = "Close Today's ads";
    public static String promptTitle      = "Prompt";
    public static String promptLabel      = "Prompt";
    public static String updateAvailableMessage = "The new version is available, please upgrade!";
    public static String okButton         = "OK";
    public static String updateExcitingMessage = "The new version is more exciting, please update!";
    public static String adApologyMessage = "We are so sorry for the advertisement.If you don't want help us, you can choose close it for today.T_T";


    /**
     * Returns only the language part of the default locale, with no country or script, in the
     * lowercase form Locale gives. A device set to zh_TW and one set to zh_CN both yield "zh", and
     * pt_BR and pt_PT both yield "pt", so each language gets one set of texts whatever its region.
     */
    public static String currentLanguage() {
        String lang = Locale.getDefault().getLanguage();
        // This logs the code on every call, which includes each call made by localizeStrings.
        DebugLogger.logInfo("tao", "语言:" + lang);
        return lang;
    }

    /**
     * The texts follow Locale.getDefault() at the moment of the call. A later locale change shows
     * only after the next call, which resets and reassigns every field.
     */
    public static void localizeStrings(Activity activity) {
        String lang = currentLanguage();

        // Every field starts from its English text, so a branch assigns only what it translates
        // and no text of an earlier call stays.
        helpTitle        = "Help Us";
        // The reset before the switch is what lets the branches stay partial. For example, going
        // from Chinese to French without it would leave promptTitle as "提示", because the French
        // case never assigns that field.
        closeAdsText     = "Close Today's ads";
        promptTitle      = "Prompt";
        promptLabel      = "Prompt";
        updateAvailableMessage = "The new version is available, please upgrade!";
        okButton         = "OK";
        updateExcitingMessage = "The new version is more exciting, please update!";
        adApologyMessage = "We are so sorry for the advertisement.If you don't want help us, you can choose close it for today.T_T";
        // The string switch matches the code exactly and is case-sensitive. getLanguage returns
        // lowercase codes, which is why every case label is lowercase.
        switch (lang) {
            // Chinese is the only case that assigns promptTitle, so every other language shows
            // promptTitle as the English "Prompt" while its promptLabel may be translated. Each of
            // the other cases assigns the remaining seven fields.
            case "zh":
                // This is the only branch that logs which texts were chosen.
                DebugLogger.logInfo("tao", "中文");
                helpTitle        = "帮助我们";
                closeAdsText     = "关闭今天的广告";
                promptTitle      = "提示";
                adApologyMessage = "对于广告我们感到很抱歉，如果你不想帮助我们，可以关闭今天的广告。";
                promptLabel      = "提示";
                updateAvailableMessage = "新版本可用，请升级！";
                okButton         = "确定";
                updateExcitingMessage= "新版本更精彩，请更新!";
                break;
            case "fr":
                helpTitle        = "Aidez-nous";
                closeAdsText     = "Fermez les annonces d'aujourd'hui";
                adApologyMessage = "Nous sommes désolés pour la publicité. Si vous ne voulez pas nous aider, vous pouvez choisir de fermer tout pour aujourd'hui.";
                // French assigns promptLabel the same "Prompt" as English, so after this branch
                // both prompt fields read "Prompt".
                promptLabel      = "Prompt";
                updateAvailableMessage = "Nouvelle version disponible, S'il vous plaît Upgrade!";
                okButton         = "D'ACCORD";
                updateExcitingMessage= "La nouvelle version est plus excitant, s'il vous plaît mettre à jour!";
                break;
            case "it":
                helpTitle        = "Aiutaci";
                closeAdsText     = "Chiudere gli annunci di oggi";
                adApologyMessage = "Siamo così dispiaciuti per la pubblicità. Se non volete aiutarci, è possibile scegliere chiuderlo per oggi.";
                promptLabel      = "Richiesta";
                updateAvailableMessage = "Nuova versione disponibile, aggiornare!";
                // Italian, German, Spanish, Japanese and Tagalog all assign "OK", the same as the
                // English default, so for them the button label reads as in English.
                okButton         = "OK";
                updateExcitingMessage= "La nuova versione è più emozionante, si prega di aggiornare!";
                break;
            case "de":
                helpTitle        = "helfen Sie uns";
                closeAdsText     = "Schließen heutige Anzeigen";
                adApologyMessage = "Wir sind so leid für die Werbung. Wenn Sie nicht möchten, uns helfen, können Sie wählen, schließen Sie es für heute.";
                promptLabel      = "prompt";
                updateAvailableMessage = "Neue Version verfügbar ist, führen Sie ein Upgrade!";
                okButton         = "OK";
                updateExcitingMessage= "Die neue Version ist noch spannender, bitte aktualisieren!";
                break;
            case "es":
                helpTitle        = "Ayudarnos";
                closeAdsText     = "Cierre anuncios de hoy";
                adApologyMessage = "Estamos tan mal por el anuncio. Si usted no quiere ayudarnos, puede elegir cerrar todo por hoy.";
                promptLabel      = "Preguntar";
                updateAvailableMessage = "Nueva versión disponible, por favor, actualice!";
                okButton         = "OK";
                updateExcitingMessage= "La nueva versión es más emocionante, por favor, actualice!";
                break;
            case "ru":
                helpTitle        = "Помощь с нами";
                closeAdsText     = "Закрыть Сегодняшние объявления";
                adApologyMessage = "Нам очень жаль для рекламы. Если вы не хотите помочь нам, вы можете выбрать его закрыть на сегодняшний день.";
                promptLabel      = "подсказка";
                updateAvailableMessage = "Новая версия доступна, пожалуйста, обновите!";
                okButton         = "ХОРОШО";
                updateExcitingMessage= "Новая версия является более захватывающим, пожалуйста, обновите!";
                break;
            case "ko":
                helpTitle        = "우리를 도와";
                closeAdsText     = "오늘의 광고를 닫습니다";
                adApologyMessage = "우리는 광고에 대한 너무 죄송합니다. 당신이 우리를 도와하지 않으려면, 당신은 오늘을 닫을 수 있습니다.";
                promptLabel      = "신속한";
                updateAvailableMessage = "새 버전을 사용할 수, 업그레이드하세요!";
                okButton         = "그래";
                updateExcitingMessage= "새 버전이 더 흥분, 업데이트하십시오!";
                break;
            case "ja":
                helpTitle        = "私たちを助ける";
                closeAdsText     = "今日の広告を閉じる";
                adApologyMessage = "私たちは広告のためにとても残念です。あなたが私たちを助けたくない場合は、今日のためにそれを閉じて選択することができます。";
                promptLabel      = "プロンプト";
                updateAvailableMessage = "新バージョン利用できる、アップグレードしてください！";
                okButton         = "OK";
                updateExcitingMessage= "新しいバージョンは、よりエキサイティングで、更新してください！";
                break;
            case "pt":
                helpTitle        = "Ajude-nos";
                closeAdsText     = "Fechar os anúncios de hoje";
                adApologyMessage = "Lamentamos muito pelo anúncio. Se você não quiser nos ajudar, pode optar por fechá-lo por hoje.";
                promptLabel      = "Prompt";
                updateAvailableMessage = "Nova versão disponível, por favor, atualize!";
                okButton         = "ESTÁ BEM";
                updateExcitingMessage= "A nova versão é mais emocionante, por favor atualize!";
                break;
            case "th":
                helpTitle        = "ช่วยเรา";
                closeAdsText     = "ปิดโฆษณาวันนี้";
                adApologyMessage = "เราจึงขอโทษสำหรับการโฆษณา หากคุณไม่ต้องการที่ช่วยให้เราสามารถเลือกปิดสำหรับวันนี้";
                promptLabel      = "พร้อมรับคำ";
                updateAvailableMessage = "รุ่นใหม่ที่สามารถใช้ได้กรุณาอัพเกรด!";
                okButton         = "ตกลง";
                updateExcitingMessage= "รุ่นใหม่เป็นที่น่าตื่นเต้นมากขึ้นโปรดอัปเดต!";
                break;
            case "hi":
                helpTitle        = "हमें मदद";
                closeAdsText     = "आज का विज्ञापन बंद करें";
                adApologyMessage = "हम विज्ञापन के लिए माफ कर रहे हैं। आप हमारी मदद नहीं करना चाहते हैं, तो आप आज के लिए इसे बंद कर सकते हैं।";
                promptLabel      = "शीघ्र";
                updateAvailableMessage = "नया संस्करण उपलब्ध है, अपग्रेड करें!";
                okButton         = "ठीक";
                updateExcitingMessage= "नए संस्करण को और अधिक रोमांचक है, अपडेट कर लें!";
                break;
            case "ms":
                helpTitle        = "bantuan Kami";
                closeAdsText     = "Tutup iklan hari ini";
                adApologyMessage = "Kami amat maaf untuk iklan itu. Jika anda tidak mahu membantu kami, anda boleh memilih menutupnya untuk hari ini.";
                promptLabel      = "prompt";
                updateAvailableMessage = "Versi baru boleh didapati, sila upgrade!";
                okButton         = "OKAY";
                updateExcitingMessage= "Versi baru yang lebih menarik, sila kemas kini!";
                break;
            // Java's Locale can report Indonesian with the older code "in" instead of "id". Both
            // labels therefore lead to the same Indonesian texts.
            case "in":
            case "id":
                helpTitle        = "membantu Kami";
                closeAdsText     = "Tutup Iklan Hari ini";
                adApologyMessage = "Kami sangat menyesal untuk iklan. Jika Anda tidak ingin membantu kami, Anda dapat memilih menutupnya untuk hari ini.";
                promptLabel      = "cepat";
                updateAvailableMessage = "Versi baru yang tersedia, silahkan upgrade!";
                okButton         = "OKE";
                updateExcitingMessage= "Versi baru yang lebih menarik, perbarui!";
                break;
            case "vi":
                helpTitle        = "Hãy giúp chúng tôi";
                closeAdsText     = "Đóng quảng cáo ngày nay";
                adApologyMessage = "Chúng tôi rất xin lỗi vì những lời quảng cáo. Nếu bạn không muốn giúp đỡ chúng tôi, bạn có thể chọn đóng nó cho ngày hôm nay.";
                promptLabel      = "nhanh chóng";
                updateAvailableMessage = "Phiên bản mới có sẵn, hãy nâng cấp!";
                okButton         = "ĐƯỢC";
                updateExcitingMessage= "Các phiên bản mới là thú vị hơn, vui lòng cập nhật!";
                break;
            // Tagalog is matched only by the code "tl". Any other code reaching the switch takes
            // the English texts.
            case "tl":
                helpTitle        = "Tulong sa Amin";
                closeAdsText     = "Isara ang mga ad ngayong araw";
                adApologyMessage = "Kami ay kaya paumanhin para sa advertisement. Kung hindi mo nais na tumulong sa amin, maaari mong piliin isara ito para sa araw na ito.";
                promptLabel      = "Paalala";
                updateAvailableMessage = "Mayroon nang bagong bersyon, mangyaring mag-upgrade!";
                okButton         = "OK";
                updateExcitingMessage= "Ang bagong bersyon ay mas kapana-panabik, mangyaring i-update!";
                break;

                // 默认 fallback
            case "en":
            // Both "en" and any language code not listed above, including the empty code, keep
            // the English texts set above.
            default:
                // 已经是英文默认值，无需再赋值
                break;
        }

    }


}
