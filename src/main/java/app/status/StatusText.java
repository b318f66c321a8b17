/*
 * Maps a status code to its display name; unknown codes give the string "null".
 */
package app.status;

public final class StatusText {
    public static String statusName(int status){
        switch (status) {
            case 1:
                return "SUCCESS";
            case 2:
                return "CHEEKING";
            case 3:
                return "FAILED";
            default:
                return "null";
        }
    }
}
