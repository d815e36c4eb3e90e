// Replacement for the tracker SDK's constants (not served): the API regions a tracker can be
// pointed at.
package cloud.itpub.api;

public final class Constants {

    public enum PND_API_REGION {
        RR,
        WW
    }

    private Constants() {
    }
}
