package app.report;

import requests.BaseRequest;

/**
 * Request categories
 */
public class ReportCategories extends BaseRequest {
    /**
     * Page of the list to load, counted from 1; null loads the first page.
     */
    public Integer page;

    /**
     * What the loaded list shows; its page comes back with this as eventType.
     */
    public Category category = Category.Default;

    /**
     * Nested here so every request that extends ReportCategories can name these values without
     * qualification. Each social engine entry (ProfileSocialChat, ProfileSocialGroup,
     * ProfileSocialPost, ProfileSocialMedia) comes before its per-network entries, and the
     * application entry comes before its kind entries. Inserting or reordering constants changes
     * ordinal() and the order of values(). Wherever either of those is relied on, add new
     * constants at the end. Renaming a constant changes name() and valueOf(), so any stored or
     * transmitted name would stop matching.
     */
    public enum Category {
        /** Default content values set */
        Default,

        /** Profile geo postions */
        ProfileGeo,

        /** List of profile applications */
        ProfileApplications,

        /** List of profile applications full */
        ProfileApplicationsFull,

        /** Profile application */
        ProfileApplication,

        /** Profile application games */
        ProfileApplicationGames,

        /** Profile application multimedia */
        ProfileApplicationMultimedia,

        /** Profile application reading */
        ProfileApplicationReading,

        /** Profile application school */
        ProfileApplicationSchool,

        /** Profile application social */
        ProfileApplicationSocial,

        /** Profile application other */
        ProfileApplicationOther,

        /** List of profile urls */
        ProfileUrl,

        /** List of profile sms */
        ProfileSms,

        /** List of profile calls */
        ProfileCall,

        /** Profile social chat engine details */
        ProfileSocialChatDetails,

        /** List of profile all chats */
        ProfileSocialChat,

        /** List of profile WhatsApp chats */
        ProfileSocialChatWhatsApp,

        /** List of profile Facebook Messenger chats */
        ProfileSocialChatFacebookMessenger,

        /** List of profile Instagram chats */
        ProfileSocialChatInstagram,

        /** List of profile Snapchat chats */
        ProfileSocialChatSnapchat,

        /** List of profile Skype chats */
        ProfileSocialChatSkype,

        /** List of profile Kik chats */
        ProfileSocialChatKik,

        /** List of profile Viber chats */
        ProfileSocialChatViber,

        /** List of profile Discord chats */
        ProfileSocialChatDiscord,

        /** List of profile Hangouts chats */
        ProfileSocialChatHangouts,

        /** Profile social group engine details */
        ProfileSocialGroup,

        /** List of profile vk group messages */
        ProfileSocialGroupVk,

        /** List of profile YouTube group messages */
        ProfileSocialGroupYoutube,

        /** List of profile Instagram group messages */
        ProfileSocialGroupInstagram,

        /** Profile social posts engine details */
        ProfileSocialPost,

        /** List of profile vk posts messages */
        ProfileSocialPostVk,

        /** List of profile YouTube posts messages */
        ProfileSocialPostYoutube,

        /** List of profile Instagram posts messages */
        ProfileSocialPostInstagram,

        /** Profile social media engine details */
        ProfileSocialMedia,

        /** List of profile vk media messages */
        ProfileSocialMediaVk,

        /** List of profile YouTube media messages */
        ProfileSocialMediaYoutube,

        /** List of profile Instagram media messages */
        ProfileSocialMediaInstagram,

        /** List of domain categories */
        DomainCategory,

        /** List of application categories */
        ApplicationCategory,

        /** Dashboard statistics */
        Dashboard,

        /** Profile dashboard statistics */
        DashboardProfile,

        /** Dashboard summary statistics */
        DashboardSummary,

        /** Profile dashboard summary statistics */
        DashboardProfileSummary,

        /** Filtered White list page */
        WhiteList,

        /** Filtered Black list page */
        BlackList,

        /** Screen captures */
        Capture,

        /** Saved screen captures */
        CaptureSaved
    }
}
