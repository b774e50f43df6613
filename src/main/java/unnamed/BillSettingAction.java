/*
 * Three fixed choices; the enum carries no data or behaviour beyond its constants.
 */
package unnamed;

/** What a change on the bill settings screen does: a plain update, or a move between the printed bill and the others (e-bill, SMS bill). */
public enum BillSettingAction {
    UPDATE,
    PRINTED_TO_OTHERS,
    OTHERS_TO_PRINTED
}
