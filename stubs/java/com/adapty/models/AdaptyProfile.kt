// Stand-in for the Adapty SDK (not served by the registry): the user's profile after a purchase or
// restore; accessLevels maps an access level id to whether it is active.
package com.adapty.models

class AdaptyProfile(val accessLevels: Map<String, Boolean>)
