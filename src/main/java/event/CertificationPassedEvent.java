package event;

/**
 * Posted when the ID-card certification has been submitted successfully.
 */
public class CertificationPassedEvent {
}
