package ui;

/**
 * A fragment shown in an activity's container; the activity is its {@link Host}.
 */
public interface HostedFragment {
    interface Host {
    }
}
