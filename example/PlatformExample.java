/*
 * Runs the third-party platform flow from the command line. It first obtains a component access
 * token from fixed platform credentials, then passes that token's string to request a
 * pre-authorisation code, so the token call has to come first. With the authorizer token it then
 * adds a server domain for the mini program and reads back its basic account info.
 */
import mp.weixin.component.WeixinComponent;
import mp.weixin.component.common.mini.Domain;
import mp.weixin.component.common.mini.appinfo.MiniAppInfo;
import utils.component.WeixinComponentApiUtil;
import utils.component.common.miniapp.DomainUtil;
import utils.component.common.miniapp.MiniAppInfoUtil;

/**
 * Example: stubs/run PlatformExample [AUTHORIZER_ACCESS_TOKEN] [DOMAIN]
 * The platform's token and a pre-authorisation code, then a server domain added for an authorised
 * mini program and its account read back.
 */
public class PlatformExample {

    public static void main(String[] args) throws Exception {
        // Both arguments are optional: the first is the authorizer token and the second the
        // domain, and a missing one falls back to the literal written here.
        String accessToken = args.length > 0 ? args[0] : "AUTHORIZER_ACCESS_TOKEN";
        String domain = args.length > 1 ? args[1] : "https://api.example.com";

        WeixinComponent.ComponentAccessToken token = WeixinComponentApiUtil.getComponentAccessToken(
                "wx_component_appid", "component_appsecret", "component_verify_ticket");
        System.out.println("component_access_token: " + token.getComponentAccessToken()
                + " (expires in " + token.getExpiresIn() + " s)");
        WeixinComponent.Preauthcode preAuthCode = WeixinComponentApiUtil.getPreAuthCode(
                token.getComponentAccessToken(), "wx_component_appid");
        System.out.println("pre_auth_code: " + preAuthCode.getPreAuthCode());

        // Uses the authorizer token from the arguments, not the component token fetched above, and
        // passes the same domain string in two of the slots.
        Domain domains = DomainUtil.modifyDomain(Domain.ActionType.ADD, domain, null, domain, null, accessToken);
        System.out.println("request domains: " + domains.getRequestDomain() + ", upload domains: " + domains.getUploadDomain());

        MiniAppInfo info = MiniAppInfoUtil.getAccountBasicInfo(accessToken);
        System.out.println("account: " + info);
    }
}
