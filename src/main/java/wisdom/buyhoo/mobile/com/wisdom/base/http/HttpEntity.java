package wisdom.buyhoo.mobile.com.wisdom.base.http;

/**
 * The request and its reply that HttpInterface passes around. Nothing in the app sends one yet,
 * so it carries no members.
 */
public class HttpEntity {
}
