// Stands in for the image loader library's short-body error (Picasso NetworkRequestHandler.ContentLengthException), carried under the app's names.
package app.handler;

import java.io.IOException;

/**
 * 응답 본문이 Content-Length보다 짧게 끝났을 때.
 */
public final class IncompleteResponseException extends IOException {
	public IncompleteResponseException(String message) {
		super(message);
	}
}
