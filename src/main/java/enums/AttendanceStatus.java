package enums;

/** Approval states of a record, sent by name in a list's approveFilter. */
public enum AttendanceStatus {
    APPROVED,
    WAITING_FOR_APPROVAL,
    PENDING;

    public String getName() {
        return name();
    }
}
