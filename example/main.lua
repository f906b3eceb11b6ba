-- A short game script: the modules are registered before it runs.
print("user agent: " .. TPNNativeInfo.getUserAgent())
print("rooted: " .. tostring(TPNRootCheck.isRooted()))

local function adsLoaded(network)
	return function(loaded, adType) print(network .. " " .. adType .. " loaded: " .. tostring(loaded)) end
end
TPNAppLovin.registerAdsLoaded(adsLoaded("AppLovin"))
TPNAppLovin.registerDidClose(function() print("AppLovin interstitial closed") end)
TPNAppLovin.registerIncentivizedClosedCallback(function(reward) print("AppLovin video reward: " .. tostring(reward)) end)
TPNAppLovin.init()
TPNAppLovin.showBanner(0, 0, 320, 50)
TPNAppLovin.hideBanner()
TPNAppLovin.cacheInterstitial()
TPNAppLovin.showInterstitial()
if TPNAppLovin.hasOfferAvailable() then
	TPNAppLovin.showIncentivizedInterstitial()
end

-- Smaato's SDK is not in this build: it answers that no banner loaded.
TPNSmaato.registerAdsLoaded(adsLoaded("Smaato"))
TPNSmaato.showBanner(0, 0, 320, 50)
