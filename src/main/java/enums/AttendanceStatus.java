package enums;

/** Approval states, as the server's approve filter names them. */
public enum AttendanceStatus {
    WAITING_FOR_APPROVAL;

    public String getName() {
        return name();
    }
}
