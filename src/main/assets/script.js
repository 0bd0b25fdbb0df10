// The page's onclick attributes call these; "Android" is the app's WebAppInterface.
function imageClicked(position) {
    Android.imageClicked(position);
}

function siteUrlClicked(url) {
    Android.siteUrlClicked(url);
}
