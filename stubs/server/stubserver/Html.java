package stubserver;

/** A route's answer sent as an HTML page (the pay page of the top-up paths) instead of JSON. */
public class Html {

	public final String text;

	public Html(String text) {
		this.text = text;
	}
}
