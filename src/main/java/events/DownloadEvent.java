package events;

public class DownloadEvent {
}
