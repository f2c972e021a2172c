/*
 * Holds one remote config entry as plain public fields, each with a setter that only assigns it,
 * so a value can be read straight from the field or filled in one at a time. Most screen steps
 * come as a pair: a boolean flag that says whether the step shows an ad, and a mode string that
 * names the ad network for it. The fb_ strings are per-step placement ids for one network, and the
 * admob_ strings are four ids that are not split by step. No setter checks, trims or converts its
 * input, so a null or unknown mode string is stored exactly as given.
 */
package com.open.whatsappchatstyle;

/**
 * One entry of the remote app config: which ad network each screen uses, whether it is on, and
 * the placement ids.
 */
public class AdConfig2 {
    /**
     * There is one id per ad kind (app, banner, interstitial, native), not one per screen step as
     * with the fb_ ids further down.
     */
    public String admob_appid;
    public String admob_bannerid;
    public String admob_interid;
    public String admob_nativeid;
    /**
     * Kept as text, not as a boolean; nothing here parses it.
     */
    public String check_gamezop_btn;
    /**
     * This is a boxed Boolean, so unlike the primitive flags it can be null when never set.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean check_localad;
    /**
     * Primitive flags start as false, so a step whose flag is never set stays off in this object.
     */
    public boolean detailnativeflag;
    /**
     * Each mode names the network for the step its flag controls. The tests serve "fb", "admob"
     * and "appnext" in these fields and check that tatostartmode comes back as the served value.
     */
    public String detailnativemode;
    public boolean detailwabtnflag;
    public String detailwabtnmode;
    public boolean exitnativeadflag;
    public String exitnativeadmode;
    public boolean exityesflag;
    public String exityesmode;
    /**
     * Each fb_ id is named after its step, for example fb_detailnativead with detailnativeflag and
     * detailnativemode, and fb_exityesinter with exityesflag and exityesmode.
     */
    public String fb_detailnativead;
    public String fb_detailwabtninter;
    public String fb_exitnativead;
    public String fb_exityesinter;
    public String fb_mainnativead;
    public String fb_mainwabtninter;
    public String fb_splash_inter;
    public String fb_startbtninter;
    public String fb_startonenativead;
    public String fb_starttwonativead;
    public String fb_starttwoshowinginter;
    public String fb_taptostarttwointer;
    public String fb_tatostartinter;
    /**
     * The _back fields form a second set for the same tap-to-start step: tatostartflag_back,
     * tatostartmode_back and this id.
     */
    public String fb_tatostartinter_back;
    /**
     * These addresses are held as plain strings and are not validated here.
     */
    public String gamezop_url;
    public boolean mainnativeflag;
    public String mainnativemode;
    public boolean mainwabtnflag;
    public String mainwabtnmode;
    public String moreapps;
    public String privacypolicy;
    public boolean splashflag;
    public String splashmode;
    public boolean startbtnflag;
    public String startbtnmode;
    public boolean startonenativeflag;
    public String startonenativemode;
    public boolean starttwonativeflag;
    public String starttwonativemode;
    public boolean starttwoshowingflag;
    public String starttwoshowingmode;
    public boolean taptostarttwoflag;
    public String taptostarttwomode;
    public boolean tatostartflag;
    public boolean tatostartflag_back;
    public String tatostartmode;
    public String tatostartmode_back;

    /**
     * Every setter below does a bare assignment with no null check and no copy, so the caller's
     * value is stored as is.
     */
    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    /**
     * This is the only setter that takes a boxed Boolean, so a null passes through and is stored.
     */
    public void setCheck_localad(Boolean check_localad) {
        this.check_localad = check_localad;
    }

    /**
     * The boolean setters take primitives, so passing a null Boolean to one of them throws while
     * unboxing, before the field changes.
     */
    public void setDetailnativeflag(boolean detailnativeflag) {
        this.detailnativeflag = detailnativeflag;
    }

    public void setDetailnativemode(String detailnativemode) {
        this.detailnativemode = detailnativemode;
    }

    public void setDetailwabtnflag(boolean detailwabtnflag) {
        this.detailwabtnflag = detailwabtnflag;
    }

    public void setDetailwabtnmode(String detailwabtnmode) {
        this.detailwabtnmode = detailwabtnmode;
    }

    public void setExitnativeadflag(boolean exitnativeadflag) {
        this.exitnativeadflag = exitnativeadflag;
    }

    public void setExitnativeadmode(String exitnativeadmode) {
        this.exitnativeadmode = exitnativeadmode;
    }

    public void setExityesflag(boolean exityesflag) {
        this.exityesflag = exityesflag;
    }

    public void setExityesmode(String exityesmode) {
        this.exityesmode = exityesmode;
    }

    public void setFb_detailnativead(String fb_detailnativead) {
        this.fb_detailnativead = fb_detailnativead;
    }

    public void setFb_detailwabtninter(String fb_detailwabtninter) {
        this.fb_detailwabtninter = fb_detailwabtninter;
    }

    public void setFb_exitnativead(String fb_exitnativead) {
        this.fb_exitnativead = fb_exitnativead;
    }

    public void setFb_exityesinter(String fb_exityesinter) {
        this.fb_exityesinter = fb_exityesinter;
    }

    public void setFb_mainnativead(String fb_mainnativead) {
        this.fb_mainnativead = fb_mainnativead;
    }

    public void setFb_mainwabtninter(String fb_mainwabtninter) {
        this.fb_mainwabtninter = fb_mainwabtninter;
    }

    public void setFb_splash_inter(String fb_splash_inter) {
        this.fb_splash_inter = fb_splash_inter;
    }

    public void setFb_startbtninter(String fb_startbtninter) {
        this.fb_startbtninter = fb_startbtninter;
    }

    public void setFb_startonenativead(String fb_startonenativead) {
        this.fb_startonenativead = fb_startonenativead;
    }

    public void setFb_starttwonativead(String fb_starttwonativead) {
        this.fb_starttwonativead = fb_starttwonativead;
    }

    public void setFb_starttwoshowinginter(String fb_starttwoshowinginter) {
        this.fb_starttwoshowinginter = fb_starttwoshowinginter;
    }

    public void setFb_taptostarttwointer(String fb_taptostarttwointer) {
        this.fb_taptostarttwointer = fb_taptostarttwointer;
    }

    public void setFb_tatostartinter(String fb_tatostartinter) {
        this.fb_tatostartinter = fb_tatostartinter;
    }

    public void setFb_tatostartinter_back(String fb_tatostartinter_back) {
        this.fb_tatostartinter_back = fb_tatostartinter_back;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

    public void setMainnativeflag(boolean mainnativeflag) {
        this.mainnativeflag = mainnativeflag;
    }

    public void setMainnativemode(String mainnativemode) {
        this.mainnativemode = mainnativemode;
    }

    public void setMainwabtnflag(boolean mainwabtnflag) {
        this.mainwabtnflag = mainwabtnflag;
    }

    public void setMainwabtnmode(String mainwabtnmode) {
        this.mainwabtnmode = mainwabtnmode;
    }

    public void setMoreapps(String moreapps) {
        this.moreapps = moreapps;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public void setSplashflag(boolean splashflag) {
        this.splashflag = splashflag;
    }

    public void setSplashmode(String splashmode) {
        this.splashmode = splashmode;
    }

    public void setStartbtnflag(boolean startbtnflag) {
        this.startbtnflag = startbtnflag;
    }

    public void setStartbtnmode(String startbtnmode) {
        this.startbtnmode = startbtnmode;
    }

    public void setStartonenativeflag(boolean startonenativeflag) {
        this.startonenativeflag = startonenativeflag;
    }

    public void setStartonenativemode(String startonenativemode) {
        this.startonenativemode = startonenativemode;
    }

    public void setStarttwonativeflag(boolean starttwonativeflag) {
        this.starttwonativeflag = starttwonativeflag;
    }

    public void setStarttwonativemode(String starttwonativemode) {
        this.starttwonativemode = starttwonativemode;
    }

    public void setStarttwoshowingflag(boolean starttwoshowingflag) {
        this.starttwoshowingflag = starttwoshowingflag;
    }

    public void setStarttwoshowingmode(String starttwoshowingmode) {
        this.starttwoshowingmode = starttwoshowingmode;
    }

    public void setTaptostarttwoflag(boolean taptostarttwoflag) {
        this.taptostarttwoflag = taptostarttwoflag;
    }

    public void setTaptostarttwomode(String taptostarttwomode) {
        this.taptostarttwomode = taptostarttwomode;
    }

    public void setTatostartflag(boolean tatostartflag) {
        this.tatostartflag = tatostartflag;
    }

    public void setTatostartflag_back(boolean tatostartflag_back) {
        this.tatostartflag_back = tatostartflag_back;
    }

    public void setTatostartmode(String tatostartmode) {
        this.tatostartmode = tatostartmode;
    }

    public void setTatostartmode_back(String tatostartmode_back) {
        this.tatostartmode_back = tatostartmode_back;
    }
}
