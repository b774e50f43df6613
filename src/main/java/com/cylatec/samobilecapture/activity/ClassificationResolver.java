/*
 * Classifies which side of which Turkish identity document a picture shows, from recognised text,
 * and can read the document's fields. resolve flattens the text blocks into raw lines, one
 * run-together normalized string and a list of MRZ-like lines. classify picks a document kind by
 * ordered keyword tests, and extractFields fills a CroppedDocumentFields from dates, an 11-digit
 * number checked by validTckn, serial patterns, labelled lines and the MRZ. Whenever fields are
 * read, the identity type is also stored in DocumentFieldStore. The result is valid only when a
 * kind was found and, if face detection is on, a side that carries a photo shows at least one
 * face.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;
import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.utility.SADate;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which Turkish identity document (and which side) a picture shows from the text read on it
 * (the words printed on each kind, and its machine readable zone), and reads its fields: names,
 * identity number, serial or document number and dates.
 */
public final class ClassificationResolver {

    /**
     * Matches dd.mm.yyyy or dd/mm/yyyy; the groups are day, month and year.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{2})[./](\\d{2})[./](\\d{4})");
    /**
     * Eleven digits, not starting with 0 and not part of a longer run of digits.
     */
    private static final Pattern ELEVEN_DIGITS = Pattern.compile("(?<!\\d)([1-9]\\d{10})(?!\\d)");
    /**
     * A letter, two digits, a letter and five digits, as a whole word.
     */
    private static final Pattern SERIAL = Pattern.compile("\\b([A-Z]\\d{2}[A-Z]\\d{5})\\b");
    private static final Pattern PASSPORT_NO = Pattern.compile("\\b([A-Z]\\d{8})\\b");

    private ClassificationResolver() {
    }

    /**
     * @param faceDetection whether a document with a photo must show a face
     * @param barcodes      the barcodes found (new residence permits carry one), when scanned
     * @param readFields    whether the fields are read as well
     */
    @SuppressWarnings("rawtypes")
    public static AnalysisResult resolve(boolean debuggable, List<Text.TextBlock> blocks, List<Face> faces, boolean faceDetection,
                                         List barcodes, boolean scanBarcodes, boolean readFields, boolean supportNLP) {
        List<String> lines = new ArrayList<>();
        List<String> mrz = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        if (blocks != null) {
            for (Text.TextBlock block : blocks) {
                for (Text.Line line : block.getLines()) {
                    lines.add(line.getText());
                    all.append(TextNormalizer.normalizeText(debuggable, line.getText()));
                    // A line counts as MRZ when its normalized form has at least 28 characters and
                    // contains a "<<" filler pair.
                    String m = TextNormalizer.normalizeMrzText(debuggable, TextNormalizerIdentity.normalizeMrzLine(line.getText()));
                    if (m.length() >= 28 && m.contains("<<")) {
                        mrz.add(m);
                    }
                }
            }
        }
        // Lines are appended without separators, so a keyword can match across two lines.
        String text = all.toString();
        // A barcode counts only when scanning was asked for and at least one barcode was found.
        SAClassificationItem item = classify(text, mrz, scanBarcodes && barcodes != null && !barcodes.isEmpty());
        CroppedDocumentFields fields = new CroppedDocumentFields();
        if (readFields && item != SAClassificationItem.None) {
            // Parsing errors such as bad numbers are logged, and the fields already filled are
            // kept.
            try {
                extractFields(debuggable, item, lines, mrz, fields);
            } catch (RuntimeException e) {
                DebugLogger.logException(debuggable, e);
            }
            DocumentFieldStore.setIdentityType(identityType(item));
        }
        // Sides that carry a photo: every front, plus passport and temporary protection, which
        // have no separate back here.
        boolean withPhoto = item.name().endsWith("Front") || item == SAClassificationItem.Passport || item == SAClassificationItem.TemporaryProtection;
        // For example NewIdentityCardFront with faceDetection on and no faces is invalid, while
        // any back side is valid without faces.
        boolean valid = item != SAClassificationItem.None && (!faceDetection || !withPhoto || (faces != null && !faces.isEmpty()));
        return new AnalysisResult(item, fields, valid);
    }

    private static SAClassificationItem classify(String text, List<String> mrz, boolean barcode) {
        for (String line : mrz) {
            if (line.startsWith("P<TUR")) {
                return SAClassificationItem.Passport;
            }
            if (line.startsWith("I<TUR") || line.startsWith("1<TUR")) {
                return SAClassificationItem.NewIdentityCardBack;
            }
        }
        // Keyword tests run in this order and the first hit wins, so text holding both a residence
        // keyword and a licence keyword counts as a residence permit.
        if (text.contains("gecicikoruma")) {
            return SAClassificationItem.TemporaryProtection;
        }
        if (text.contains("ikamet") || text.contains("residencepermit")) {
            // Back side when the address label is seen or a barcode was found; "residencepermit"
            // anywhere marks the newer design.
            boolean back = text.contains("ikametadresi") || text.contains("address") || barcode;
            boolean newer = text.contains("residencepermit");
            return newer ? (back ? SAClassificationItem.NewResidencePermitBack : SAClassificationItem.NewResidencePermitFront)
                    : (back ? SAClassificationItem.OldResidencePermitBack : SAClassificationItem.OldResidencePermitFront);
        }
        if (text.contains("surucubelgesi") || text.contains("drivinglicence")) {
            // The presence of "4d" marks the newer licence front.
            return text.contains("4d") ? SAClassificationItem.NewDrivingLicenseFront : SAClassificationItem.OldDrivingLicenseFront;
        }
        // && binds tighter than ||, so this is "kisitlama" alone, or both "sinif" and "b1".
        if (text.contains("kisitlama") || text.contains("sinif") && text.contains("b1")) {
            return text.contains("12") ? SAClassificationItem.NewDrivingLicenseBack : SAClassificationItem.OldDrivingLicenseBack;
        }
        if (text.contains("kimlikkarti") || text.contains("identitycard")) {
            return SAClassificationItem.NewIdentityCardFront;
        }
        if (text.contains("nufuscuzdani")) {
            return SAClassificationItem.OldIdentityCardFront;
        }
        if (text.contains("medenihali") || text.contains("dini")) {
            return SAClassificationItem.OldIdentityCardBack;
        }
        return SAClassificationItem.None;
    }

    private static void extractFields(boolean debuggable, SAClassificationItem item, List<String> lines, List<String> mrz, CroppedDocumentFields fields) {
        List<SADate> dates = new ArrayList<>();
        // Lines are joined with newlines, so a date or a spaced number cannot run across two
        // lines.
        String joined = String.join("\n", lines);
        Matcher d = DATE.matcher(joined);
        while (d.find()) {
            dates.add(new SADate(Integer.parseInt(d.group(1)), Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3))));
        }
        // Spaces are removed so a number printed in groups still matches; only the first number
        // passing validTckn is kept.
        Matcher n = ELEVEN_DIGITS.matcher(joined.replace(" ", ""));
        String tckn = null;
        while (n.find() && tckn == null) {
            if (validTckn(n.group(1))) {
                tckn = n.group(1);
            }
        }
        // Upper-cased so letters read in lower case still match; the first serial found becomes
        // the secondary number.
        Matcher s = SERIAL.matcher(joined.toUpperCase());
        if (s.find()) {
            fields.secondaryNumber = s.group(1);
        }
        boolean licence = item == SAClassificationItem.NewDrivingLicenseFront || item == SAClassificationItem.OldDrivingLicenseFront;
        // Licence fronts number their fields: 1. surname, 2. given name, 5. licence number, and
        // dates are taken in print order as birth, issue and expiry.
        if (licence) {
            fields.identityNumber = tckn;
            fields.lastName = after(lines, "1.");
            fields.firstName = after(lines, "2.");
            fields.birthDate = dates.size() > 0 ? dates.get(0) : null;
            fields.issueDate = dates.size() > 1 ? dates.get(1) : null;
            fields.expiryDate = dates.size() > 2 ? dates.get(2) : null;
            fields.personalNumber = after(lines, "5.");
            return;
        }
        // Other documents store the checked number as the personal number and take names from the
        // line under bilingual labels.
        fields.personalNumber = tckn;
        fields.lastName = afterLabel(debuggable, lines, "soyadi", "surname");
        fields.firstName = afterLabel(debuggable, lines, "adi", "givenname");
        fields.givenName = afterLabel(debuggable, lines, "babaadi", "fathersname");
        fields.birthDate = dates.size() > 0 ? dates.get(0) : null;
        // Expiry is the last date only when there are at least two, so a lone date is taken only
        // as the birth date.
        fields.expiryDate = dates.size() > 1 ? dates.get(dates.size() - 1) : null;
        if (item == SAClassificationItem.Passport) {
            Matcher p = PASSPORT_NO.matcher(joined.toUpperCase());
            if (p.find()) {
                fields.documentNumber = p.group(1);
            }
        }
        // MRZ lines override the document number and fill in names the labels did not give; later
        // lines overwrite earlier ones.
        for (String line : mrz) {
            if (line.startsWith("I<TUR") && line.length() >= 14) {
                fields.documentNumber = line.substring(5, 14).replace("<", "");
            } else if (line.matches("[A-Z<]+") && line.contains("<<")) {
                String[] names = (line.startsWith("P<") ? line.substring(5) : line).split("<<", 2);
                fields.alternateName = names[0].replace('<', ' ').trim();
                if (fields.lastName == null) {
                    fields.lastName = fields.alternateName;
                }
                if (fields.firstName == null && names.length > 1) {
                    fields.firstName = names[1].replace('<', ' ').trim();
                }
            }
        }
    }

    /** The text after a numbered label ("1. YILMAZ"), or on the next line. */
    private static String after(List<String> lines, String label) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.startsWith(label)) {
                String rest = line.substring(label.length()).trim();
                // Uses the text after the label on the same line, otherwise the next line, or null
                // when the label is on the last line.
                return !rest.isEmpty() ? rest : i + 1 < lines.size() ? lines.get(i + 1).trim() : null;
            }
        }
        return null;
    }

    /** The line under a label ("Soyadı / Surname"). */
    private static String afterLabel(boolean debuggable, List<String> lines, String turkish, String english) {
        for (int i = 0; i + 1 < lines.size(); i++) {
            String label = TextNormalizer.normalizeText(debuggable, lines.get(i));
            // Matches the Turkish label at the start or the English one at the end of the
            // normalized line, and returns the following line as the value.
            if (label.startsWith(turkish) || label.endsWith(english)) {
                return lines.get(i + 1).trim();
            }
        }
        return null;
    }

    /** The identity number's own check digits (10th and 11th). */
    static boolean validTckn(String n) {
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = n.charAt(i) - '0';
        }
        // Digits at indexes 0, 2, 4, 6, 8 and 1, 3, 5, 7 are summed; the tenth digit is (7*odd -
        // even) mod 10, kept non-negative by the +10, and the eleventh is the sum of the first ten
        // mod 10. For 12345678950: odd 25, even 20, 175 - 20 = 155 gives 5, and the sum 50 gives
        // 0, so it passes.
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return d[0] != 0 && d[9] == tenth && d[10] == sum % 10;
    }

    private static SAIdentityType identityType(SAClassificationItem item) {
        // Both sides of a kind map to one type; None and any other item give None.
        switch (item) {
            case OldIdentityCardFront:
            case OldIdentityCardBack:
                return SAIdentityType.OldIdentityCard;
            case NewIdentityCardFront:
            case NewIdentityCardBack:
                return SAIdentityType.NewIdentityCard;
            case OldDrivingLicenseFront:
            case OldDrivingLicenseBack:
                return SAIdentityType.OldDrivingLicense;
            case NewDrivingLicenseFront:
            case NewDrivingLicenseBack:
                return SAIdentityType.NewDrivingLicense;
            case Passport:
                return SAIdentityType.Passport;
            case OldResidencePermitFront:
            case OldResidencePermitBack:
                return SAIdentityType.OldResidencePermit;
            case NewResidencePermitFront:
            case NewResidencePermitBack:
                return SAIdentityType.NewResidencePermit;
            case TemporaryProtection:
                return SAIdentityType.TemporaryProtection;
            default:
                return SAIdentityType.None;
        }
    }
}
