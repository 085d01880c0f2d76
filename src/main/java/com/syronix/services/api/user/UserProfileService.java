package com.syronix.services.api.user;

/** The logged-in user's school profile as the ad request reads it. */
public interface UserProfileService {
    /** The grade code the user's enrolment year is worked out from. */
    int getEnrollYearCode();
}
