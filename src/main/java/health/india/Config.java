/*
 * Constants for push registration: a project id, a message key and the server endpoint.
 */
package health.india;

public interface Config {

	// Google Project Number
    String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
    String MESSAGE_KEY = "msg";

    static final String APP_SERVER_URL = "https://www.tpa-portal.example/androidsuat12SI/service.asmx/Post_AndroidRegId";

}
