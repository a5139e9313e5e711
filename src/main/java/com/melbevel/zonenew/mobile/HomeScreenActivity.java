package com.melbevel.zonenew.mobile;

/**
 * The home screen of a User: the dealer's home screen, whose menu, commands and reports a user
 * shares.
 */
public class HomeScreenActivity extends HomeScreenDealerActivity {
}
